/*
 * Kinds of profile field, each with a string value; Age and Password are capitalized, the rest
 * lowercase.
 */
package me.com.mitario.domain.model.profile

enum class ProfileItemType(val value: String) {
    Name("name"),
    Phone("phone"),
    Age("Age"),
    Password("Password"),
    Birthday("birthday"),
    Gender("gender"),
    Education("education"),
    EmploymentType("employment_type"),
    MaritalStatus("marital_status")
}
