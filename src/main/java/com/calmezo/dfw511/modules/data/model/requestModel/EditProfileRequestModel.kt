/*
 * Carries profile edit fields as mutable strings that default to empty, so an instance can be
 * filled in field by field.
 */
package com.calmezo.dfw511.modules.data.model.requestModel

data class EditProfileRequestModel(
    var userName: String = "",
    var fullName: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phoneNumber: String = "",
    var preferenceType: String = "",
    var preferenceValue: String = ""
)
