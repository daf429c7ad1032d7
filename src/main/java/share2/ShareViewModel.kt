/*
 * Holds the source and shareType set by the share dialog and sends both as strings to
 * ShareApi.getShareData, handing the response to the consumer.
 */
package share2

import app.api.ShareApi
import app.base3.RequestViewModel
import com.daltato.machine.machine.model.entity.SignDataEntity
import io.reactivex.functions.Consumer
import net.jalvovia.ApiResponse

class ShareViewModel : RequestViewModel() {

    var source = 0

    var shareType = 0

    fun loadSignData(consumer: Consumer<ApiResponse<SignDataEntity>>?) {
        requestCallback(ShareApi.getShareData(source.toString(), "$shareType"), consumer)
    }

}
