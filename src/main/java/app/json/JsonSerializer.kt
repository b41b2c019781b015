package app.json

import com.google.gson.Gson

// Objects to JSON is Gson; this name points at it.
typealias JsonSerializer = Gson
