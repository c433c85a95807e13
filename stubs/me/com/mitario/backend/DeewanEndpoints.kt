/*
 * Stand-in for the SMS gateway's endpoints that DeewanApiService calls: sign-in hands out access
 * tokens for a non-empty API key and user name, and messaging "sends" a text to the recipients for
 * a known token, keeping each message in the stand-in's state.
 */
package me.com.mitario.backend

import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object DeewanEndpoints {

    const val TOKENS = "deewan.tokens"
    const val MESSAGES = "deewan.messages"

    /** A message the gateway accepted. */
    data class SentMessage(val id: String, val recipients: String, val text: String, val sender: String?)

    fun install(backend: BackendStandIn, basePath: String = "/jc-service/api/v1"): BackendStandIn {
        val tokens = backend.state.getOrPut(TOKENS) { mutableSetOf<String>() } as MutableSet<String>
        val messages = backend.state.getOrPut(MESSAGES) { mutableListOf<SentMessage>() } as MutableList<SentMessage>
        return backend
            .route("POST", "$basePath/signin") { request ->
                val body = parse(request)
                if (body.text("apiKey").isNullOrEmpty() || body.text("userName").isNullOrEmpty()) {
                    error(401, "invalid credentials")
                } else {
                    val token = UUID.randomUUID().toString()
                    synchronized(tokens) { tokens += token }
                    reply("""{"access_token":"$token"}""")
                }
            }
            .route("POST", "$basePath/messaging") { request ->
                val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
                val body = parse(request)
                val recipients = body.text("recipients")
                val text = body.text("messageText")
                when {
                    token == null || synchronized(tokens) { token !in tokens } -> error(401, "unknown access token")
                    recipients.isNullOrEmpty() || text.isNullOrEmpty() -> error(400, "recipients and messageText are required")
                    else -> {
                        val message = SentMessage(UUID.randomUUID().toString(), recipients, text, body.text("senderName"))
                        synchronized(messages) { messages += message }
                        reply("""{"SentSMSIDs":[{"SMSId":"${message.id}"}],"Errors":[]}""")
                    }
                }
            }
    }

    private fun parse(request: RecordedRequest): JsonObject = BackendStandIn.jsonObject(request)

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun reply(data: String): MockResponse = BackendStandIn.json(
        200,
        """{"replyCode":0,"replyMessage":"OK","requestId":"${UUID.randomUUID()}","requestTime":"${System.currentTimeMillis()}","data":$data}"""
    )

    private fun error(status: Int, description: String): MockResponse = BackendStandIn.json(
        status,
        """{"replyCode":$status,"replyMessage":"$description","error":{"status":$status,"description":"$description","internalErrors":[]}}"""
    )
}
