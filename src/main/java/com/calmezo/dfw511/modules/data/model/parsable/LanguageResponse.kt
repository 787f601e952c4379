package com.calmezo.dfw511.modules.data.model.parsable

/**
 * Matches a JSON object whose languages key holds LanguageModel entries.
 */
data class LanguageResponse(
    val languages: List<LanguageModel>
)
