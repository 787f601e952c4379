/*
 * Loads app records from a remote repository or a local file into the public records list, and
 * signals progress through the isLoading and isSuccess LiveData. The token path requests an OAuth
 * token and the app details at the same time in viewModelScope. It stores the token in shared
 * preferences before it collects the app results. Because records is a plain property, observers
 * should read it after isSuccess turns true.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.modules.data.model.parsable.AppsModel
import com.calmezo.dfw511.modules.data.model.parsable.RegionalAppResponse
import com.calmezo.dfw511.modules.data.model.parsable.TokenResponse
import com.calmezo.dfw511.modules.data.model.requestModel.OauthTokenRequestModel
import com.calmezo.dfw511.modules.data.repository.AppsRepository
import com.calmezo.dfw511.modules.data.repository.TokenRepository
import com.calmezo.dfw511.shared.utils.Resource
import com.calmezo.dfw511.shared.utils.ResultData
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppsViewModel (
	private val repository: AppsRepository,
	private val tokenRepository: TokenRepository,
	private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

	private val _isSuccess = MutableLiveData(false)
	val isSuccess : LiveData<Boolean> get() = _isSuccess

	private val _isLoading = MutableLiveData(false)
	val isLoading : LiveData<Boolean> get() = _isLoading

	/**
	 * Replaced on every emission or successful load; a null payload becomes an empty list.
	 */
	var records : List<AppsModel> = emptyList()

	fun fetchAppsRecordsFromCloudWithToken() {
		_isLoading.postValue(true)

		viewModelScope.launch {

			val requestModel: OauthTokenRequestModel = OauthTokenRequestModel.getDefaultOauthTokenRequestModel()
			// Both async blocks start before either is awaited, so the two requests run
			// concurrently, but the token flow is fully collected first.
			val tokenFlow : Deferred<Flow<Resource<TokenResponse>>> = async { tokenRepository.fetchOAuthToken(requestModel) }

			val flow : Deferred<Flow<Resource<RegionalAppResponse>>> = async { repository.fetchAppsDetails() }

			try {
				// fetching token; a failed token request is ignored
				tokenFlow.await().catch { }.collect{ resultData ->
					BaseApplication.shared().getSharedPreferences().edit().apply {
						// An emission without data overwrites any stored token rather than keeping
						// the previous one.
						this.putString(SharedDataKeys.TOKEN, resultData.data?.accessToken ?: "")
					}.apply()
				}
				// fetching apps records
				flow.await().collect { resultData ->
					_isLoading.postValue(false)
					// Every emission sets records and posts isSuccess true, even one whose data is
					// null, which leaves records empty.
					records = resultData.data?.apps ?: emptyList()
					_isSuccess.postValue(true)
				}
				flow.await().catch { e ->
					println("error: " + e)
					_isLoading.postValue(false)
				}
			} catch (e: Exception) {
				// Exceptions thrown while collecting either flow end up here, so loading is still
				// cleared.
				println("Exception: " + e)
				_isLoading.postValue(false)
			}
		}
	}

	fun fetchAppsRecordsFromCloud() {
		// Unlike the token variant, this never updates isLoading or isSuccess, so callers see only
		// records change.
		viewModelScope.launch {
			val flow : Deferred<Flow<Resource<RegionalAppResponse>>> = async { repository.fetchAppsDetails() }

			try {
				// fetching without the token
				flow.await().collect { resultData ->
					records = resultData.data?.apps ?: emptyList()
				}
				flow.await().catch { error ->
					println("error: " + error)
				}
			} catch (e: Exception) {
				println("Exception: " + e)
			}
		}
	}

	// to fetch data from a local file
	fun fetchAppsItemsFromLocalFile() {
		viewModelScope.launch {
			val fetchAppDetailsFromLocalFile = repository.fetchAppsDetailsFromLocalFile()
			// A Failure result leaves records and both flags unchanged.
			if (fetchAppDetailsFromLocalFile is ResultData.Success) {
				records = fetchAppDetailsFromLocalFile.data?.apps ?: emptyList()
				_isSuccess.postValue(true)
			} else if (fetchAppDetailsFromLocalFile is ResultData.Failure){
			}
		}
	}
}
