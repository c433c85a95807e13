/*
 * Stand-in for the backend's endpoints behind the ride history, dashboard and promotions screens:
 * the ride history answers the rides the state holds (RideEndpoints adds each paid one) that fall in the asked period (the closed
 * week, the last seven days or a month); the driver's KPIs answer the state's figures for the asked
 * filter type (daily, weekly, monthly).
 */
package me.com.mitario.backend

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.mockwebserver.RecordedRequest

object ScreensEndpoints {

    /** The driver's rides, each as the history lists it (a map with at least "created_at"). */
    const val RIDES = "screens.rides"

    /** The driver's KPIs (maps as the API sends them), by filter type. */
    const val KPIS = "screens.kpis"

    private val gson = Gson()

    /** The driver's rides of [RIDES] (RideEndpoints adds each paid ride), kept under their own lock. */
    @Suppress("UNCHECKED_CAST")
    fun rides(backend: BackendStandIn) =
        backend.state.getOrPut(RIDES) { mutableListOf<Map<String, Any?>>() } as MutableList<Map<String, Any?>>

    fun install(backend: BackendStandIn, basePath: String = ""): BackendStandIn {
        val rides = rides(backend)
        @Suppress("UNCHECKED_CAST")
        val kpis = backend.state.getOrPut(KPIS) { java.util.concurrent.ConcurrentHashMap<String, Map<String, Any?>>() } as MutableMap<String, Map<String, Any?>>
        backend.route("GET", "$basePath/driver/kpis") { request ->
            val filterType = request.requestUrl?.queryParameter("filter_type")
            val figures = filterType?.let { kpis[it] }
            if (figures == null) BackendStandIn.json(404, gson.toJson(mapOf("replyCode" to 404, "replyMessage" to "no KPIs for $filterType")))
            else BackendStandIn.json(200, gson.toJson(figures))
        }
        return backend.route("GET", "$basePath/ride/rideshistory") { request ->
            val inPeriod = period(request)
            val list = synchronized(rides) { rides.filter { inPeriod(createdAt(it)) } }
            BackendStandIn.json(200, gson.toJson(mapOf("rides_history" to list)))
        }
    }

    fun createdAt(ride: Map<String, Any?>): Date =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(ride["created_at"].toString())!!

    /** The days the request asks for: month and year, or period_type last_seven_days / last_week. */
    private fun period(request: RecordedRequest): (Date) -> Boolean {
        val url = request.requestUrl!!
        val month = url.queryParameter("month")?.toIntOrNull()
        val year = url.queryParameter("year")?.toIntOrNull()
        if (month != null && year != null) {
            return { date -> Calendar.getInstance().apply { time = date }.let { it[Calendar.MONTH] + 1 == month && it[Calendar.YEAR] == year } }
        }
        val start = startOfToday()
        val end = startOfToday()
        when (url.queryParameter("period_type")) {
            "last_seven_days" -> { start.add(Calendar.DAY_OF_MONTH, -7); end.add(Calendar.DAY_OF_MONTH, 1) }
            // The closed week: Sunday to Saturday before this week.
            else -> { end.add(Calendar.DAY_OF_MONTH, 1 - end[Calendar.DAY_OF_WEEK]); start.time = end.time; start.add(Calendar.DAY_OF_MONTH, -7) }
        }
        return { date -> !date.before(start.time) && date.before(end.time) }
    }

    private fun startOfToday(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
}
