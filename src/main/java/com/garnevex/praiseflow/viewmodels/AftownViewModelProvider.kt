/*
 * Lets ViewModelProvider create AftownViewModel with a repository argument, which the default
 * factory cannot supply.
 */
package com.garnevex.praiseflow.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garnevex.praiseflow.net.repository.AftownRepository

/**
 * Builds AftownViewModel with the given repository.
 */
class AftownViewModelProvider(val repository: AftownRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AftownViewModel(repository) as T
    }
}
