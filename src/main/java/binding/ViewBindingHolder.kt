package binding

// A view binding is androidx.viewbinding.ViewBinding; this name points at it.
typealias ViewBindingHolder = androidx.viewbinding.ViewBinding
