/*
 * Exposes three network calls as LiveData of Resource by wrapping each API call in
 * NetResourceFetcher.fetchLiveData. The coin rule comes from the CoinApi, while user info and
 * signing come from the UserApi.
 */
package app.machine.repository

import androidx.lifecycle.LiveData
import app.di.CoinApi
import app.di.CoinApiProvider
import app.di.UserApi
import app.di.UserApiProvider
import app.network.NetResourceFetcher
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.model.entity.GetCoinNewRuleEntity
import com.daltato.machine.machine.model.entity.SignDataEntity
import com.daltato.machine.machine.model.entity.UserEntity

class MachineRepository() {

    /**
     * Both API clients are obtained once, when the repository is constructed, and shared by every
     * load method.
     */
    private val api: CoinApi = CoinApiProvider.getCoinApi()
    private val service: UserApi = UserApiProvider.getUserApi()

    /**
     * 金币规则
     */
    fun loadCoinNewRule(): LiveData<Resource<GetCoinNewRuleEntity>> {
        // Each call passes a fresh lambda and returns a fresh LiveData; nothing is cached in this
        // class.
        return NetResourceFetcher.fetchLiveData { api.getNewRule() }
    }

    /**
     * 获取用户信息
     */
    fun loadUser(): LiveData<Resource<UserEntity>> {
        return NetResourceFetcher.fetchLiveData { service.getUserInfo() }
    }

    /**
     * 领取金币领取
     */
    fun loadSignData(): LiveData<Resource<SignDataEntity>> {
        return NetResourceFetcher.fetchLiveData { service.sign() }
    }

}
