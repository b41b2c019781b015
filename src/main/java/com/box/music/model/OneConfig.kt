/*
 * Holds the feedback email setting, which has a default when not supplied.
 */
package com.box.music.model

data class OneConfig(var feedbackEmail: String = "support@app.example")
