/*
 * Pairs a code with a language string, read from same-named JSON keys.
 */
package com.calmezo.dfw511.modules.data.model.parsable

data class LanguageModel(
    val code: String,
    val language: String
)
