// Stand-in for the location-suggestion server at location_api_url: GET /suggest?q=TEXT answers, as
// JSON items with a label, the places below whose name holds TEXT.
package com.selvevan.homesdotcom.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object LocationServer {
  private val places = listOf("Norfolk, VA", "Norwalk, CT", "Boston, MA", "Portland, OR", "Portland, ME")

  fun start(): HttpServer = HttpServer.create(InetSocketAddress("localhost", 8089), 0).apply {
    createContext("/suggest") { exchange ->
      val text = exchange.requestURI.query.substringAfter("q=")
      val body = Gson().toJson(places.filter { it.contains(text, true) }.map { mapOf("label" to it) }).toByteArray()
      exchange.sendResponseHeaders(200, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    start()
  }
}
