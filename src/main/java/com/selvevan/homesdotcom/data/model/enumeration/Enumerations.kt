/*
 * Names of analytics events, and the two listing statuses a user can pick.
 */
package com.selvevan.homesdotcom.data.model.enumeration

enum class EventLogName { Loaded, Intro_Skip, Intro_Next }

enum class ListingStatus { ForSale, ForRent }
