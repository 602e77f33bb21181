/*
 * Declares the suggestion lookup: GET suggest?q=text, with the JSON array parsed into Items and
 * delivered as one Single.
 */
package com.selvevan.homesdotcom.data.api

import com.selvevan.homesdotcom.data.model.response.userinput.Item
import io.reactivex.Single
import retrofit2.http.*

interface LocationApi {
  @GET("suggest")
  fun suggest(@Query("q") text: String): Single<List<Item>>
}
