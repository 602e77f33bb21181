/*
 * One location suggestion; Gson fills label from the JSON field of that name.
 */
package com.selvevan.homesdotcom.data.model.response.userinput

data class Item(val label: String)
