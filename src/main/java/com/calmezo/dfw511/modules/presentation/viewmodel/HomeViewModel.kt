/*
 * Loads the home menu from the repository in a coroutine tied to this ViewModel, stores it in
 * menuItems and then flips isSuccess to true, so observers should read menuItems only after seeing
 * true.
 */
package com.calmezo.dfw511.modules.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calmezo.dfw511.modules.data.model.parsable.HomeMenuModel
import com.calmezo.dfw511.modules.data.repository.HomeRepository
import com.calmezo.dfw511.shared.utils.ResultData

import kotlinx.coroutines.launch

class HomeViewModel(private val repository: HomeRepository) : ViewModel() {

    /**
     * Starts false and is only ever set to true here, never reset.
     */
    private val _isSuccess = MutableLiveData<Boolean>(false)
    val isSuccess: LiveData<Boolean>
        get() = _isSuccess

    var menuItems: List<HomeMenuModel> = emptyList()

    fun fetchHomeMenuItems() {
        viewModelScope.launch {
            when(val result = repository.fetchHomeMenuItems()){
                is ResultData.Success -> {
                    // A null data or menu becomes an empty list; it is assigned before posting so
                    // observers find it filled.
                    this@HomeViewModel.menuItems = result.data?.menu ?: emptyList()
                    _isSuccess.postValue(true)
                }
                is ResultData.Failure -> {

                }
            }
        }
    }
}
