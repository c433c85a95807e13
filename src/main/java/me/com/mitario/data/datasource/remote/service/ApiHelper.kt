/*
 * Wraps suspend Retrofit calls into Flows of Result, so callers get Success or Failure values
 * instead of exceptions. serviceCall first checks connectivity and a stored service_enabled flag,
 * then runs the call on the IO dispatcher. It hands the Response to getResult, which maps the HTTP
 * status to a Result and can save the body into the shared PreferenceStore.
 */
package me.com.mitario.data.datasource.remote.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import me.com.mitario.DriverApplication
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.utils.NetworkUtils
import me.com.mitario.utils.PreferenceStore
import retrofit2.Response

open class ApiHelper (
    val apiHeaderProvider: HeaderProvider,
    val sharedPrefs: PreferenceStore,
) {

    /**
     * Built once at construction, so later changes from the provider are not seen unless this is
     * reassigned.
     */
    var headers = apiHeaderProvider.buildRequestHeaders()

    val stringCache = hashMapOf<String, String>()
    val intCache = hashMapOf<String, Int>()
    val doubleCache = hashMapOf<String, Double>()
    val floatCache = hashMapOf<String, Float>()

    private fun<T:Any> cacheValue(o: T?) {
        o?.let {
            // Keyed by the value's simple class name, so any two cached bodies of the same type
            // overwrite each other.
            sharedPrefs.putValue(it::class.java.simpleName, o)
        }
    }

    private fun<T> getResult(cache: Boolean, response: Response<T>) = flow {
        if (!response.isSuccessful) {
            emit(Result.Failure(response.message(), null, response.code(), response.errorBody()))
            return@flow
        }
        emit(Result.Success(response.body(),response.code()))
        // Caching runs after Success is emitted, so if it throws, the catch below emits a Failure
        // after that Success.
        if (cache)
            cacheValue(response.body())
    }.catch { e ->
        emit(Result.Failure(e.localizedMessage ?: e.toString(), e, null, null))
    }

    internal suspend fun<T :Any > serviceCall(cache: Boolean = false , apiCall: suspend () -> Response<T>): Flow<Result<T>> {
        return withContext(Dispatchers.IO) {
            // Offline or disabled calls yield an empty flow, so collectors receive no
            // Result at all; throwing calls yield a Failure.
            if (!checkServiceEnabled()) {//check whether service is enabled or not
                return@withContext flow {  }
            }
            try {
                return@withContext getResult(cache, apiCall())
            } catch (t: Exception) {
                return@withContext flow<Result<T>> { emit(Result.Failure(t.localizedMessage ?: t.toString(), t, null, null)) }
            }
        }
    }

    private fun checkServiceEnabled(): Boolean{
        val application = DriverApplication.instance
        // The preference defaults to true, so calls go ahead when it was never set.
        return (NetworkUtils.isOnline(application?.applicationContext) && sharedPrefs.getValue("service_enabled", true) as Boolean)
    }
}
