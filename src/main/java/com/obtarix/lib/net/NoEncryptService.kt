/*
 * Provides one shared holder, reached through instance, which builds an APIService with
 * ServiceGenerator's no-encryption string generator on first request and returns that same object
 * on later calls.
 */
package com.obtarix.lib.net

class NoEncryptService private constructor() {

    private var apiService: APIService? = null

    private object SingletonHolder {
        var holder = NoEncryptService()
    }
    
    fun generatorStringNoEncryptService(): APIService {
        if (null == apiService) {
            apiService = ServiceGenerator.generatorStringNoEncryptService(APIService::class.java)
        }
        return apiService!!
    }

    companion object {
        val instance: NoEncryptService
            get() = SingletonHolder.holder
    }
}
