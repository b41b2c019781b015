package viewbinding

/** viewbinding.ViewBindingHolder (BaseSearchFragment's binding bound) is androidx's ViewBinding. */
typealias ViewBindingHolder = androidx.viewbinding.ViewBinding
