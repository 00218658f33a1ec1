/*
 * Reads all stored search history from the database repository as a mutable list.
 */
package com.github.tvbox.osc.viewmodel

import com.github.tvbox.osc.data.DatabaseRepository

class SearchPresenter {


    //获取所有搜索历史
    suspend fun getSearchHistory(): MutableList<String> {
        return DatabaseRepository.getAllSearchHistory().toMutableList()
    }

}
