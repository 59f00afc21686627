package com.proxy.valvoria.feature.home.fragment.vpn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coil.util.launch
import com.jalnedor.common.data.bean.FavoriteNodeReq
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.data.db.VpnNodeRepository
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.MainHandler
import com.proxy.valvoria.log.LogRepository
import kotlinx.coroutines.launch

class VpnListViewModel(
    val repository: LogRepository,
    val vpnNodeRepository: VpnNodeRepository,
    ) : BaseViewModel() {
    val multiVpnNodeListLiveData = MutableLiveData<List<VpnNode>>()

    /**
     * function runs on the main thread in the same posted block that flips vpnNode.favorite, right
     * after the flip.
     */
    fun favoriteNode(vpnNode: VpnNode, function: () -> Unit) {
        launch(block = {
            // 2: favorite, 1: not favorite. The request asks for the toggled state, read before the
            // posted flip below runs.
            val req = FavoriteNodeReq(
                vpnNode.app_node_id, if (vpnNode.favorite) 1 else 2
            )
            // update ui
            MainHandler.post {
                vpnNode.favorite = !vpnNode.favorite
                function.invoke()
            }
            repository.apiService.favoriteNode(req)
        }, onSuccess = {
            // persist the new favorite state locally
            viewModelScope.launch {
                // Saves the node with its toggled favorite flag so the local copy matches the UI.
                vpnNodeRepository.updateNode(vpnNode)
            }
        }, onError = {
            // A refused or failed request restores the previous state in the ui
            MainHandler.post {
                vpnNode.favorite = !vpnNode.favorite
                function.invoke()
            }
        }, showExceptionPrompt = false)
    }
}
