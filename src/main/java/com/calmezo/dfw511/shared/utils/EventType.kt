package com.calmezo.dfw511.shared.utils

object EventType {
    /**
     * English event type names as the backend serves them -> Spanish. Keys are exact and
     * case-sensitive; an unlisted name gets null, and "Other" is shared by all three classes.
     */
    fun getEventTypeTranslationMap(): Map<String, String> = mapOf(
        // roadside assistance
        "Flat Tire" to "Llanta Ponchada",
        "Out of Gas" to "Sin Gasolina",
        "Dead Battery" to "Batería Descargada",
        "Engine Trouble" to "Falla del Motor",
        "Locked Out" to "Llaves Dentro del Vehículo",
        "Other" to "Otro",
        // citizen report
        "Pothole" to "Bache",
        "Debris on Road" to "Escombros en la Vía",
        "Traffic Signal Out" to "Semáforo Apagado",
        "Accident" to "Accidente",
        "Stalled Vehicle" to "Vehículo Varado",
        // application issue
        "App Crash" to "Falla de la Aplicación",
        "Incorrect Information" to "Información Incorrecta",
        "Map Problem" to "Problema con el Mapa",
        "Login Problem" to "Problema al Iniciar Sesión",
        "Suggestion" to "Sugerencia",
    )
}
