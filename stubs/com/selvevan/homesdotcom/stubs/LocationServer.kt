// Stand-in for the location-suggestion server: answers the places below that hold the typed text.
package com.selvevan.homesdotcom.stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object LocationServer {
  private val places = listOf("Norfolk, VA", "Norwalk, CT", "Boston, MA")

  fun start(): HttpServer = HttpServer.create(InetSocketAddress("localhost", 8089), 0).apply {
    createContext("/suggest") { exchange ->
      val text = exchange.requestURI.query.substringAfter("q=")
      val body = places.filter { it.contains(text, true) }.joinToString(",", "[", "]") { """{"label":"$it"}""" }.toByteArray()
      exchange.sendResponseHeaders(200, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    start()
  }
}
