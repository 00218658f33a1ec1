package androidx.base

import android.content.Context
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * The app's web server for remote control (AndServer; its routes are in AdapterRegister): a phone
 * on the same network opens getAddress(false) to send this device a source address.
 */
class ControlServer private constructor(@Volatile private var context: Context) {
    private var server: Server? = null

    @Volatile
    var port: Int = PORT
        private set

    /** Starts the server once, on the first free port from PORT. */
    @Synchronized
    fun start() {
        if (server != null) return
        port = (PORT until PORT + 20).firstOrNull { p -> runCatching { ServerSocket(p).close() }.isSuccess } ?: PORT
        server = AndServer.webServer(context).port(port).timeout(10, TimeUnit.SECONDS).build().also { it.startup() }
    }

    fun isRunning(): Boolean = server?.isRunning == true

    /** "http://<address>:<port>/": this device's network address, or loopback when local. */
    fun getAddress(local: Boolean): String {
        val ip = if (local) null else NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
        return "http://${ip ?: "127.0.0.1"}:$port/"
    }

    companion object {
        const val PORT = 9527
        private var instance: ControlServer? = null

        @JvmStatic
        @Synchronized
        fun init(app: Context) {
            instance?.context = app
            if (instance == null) instance = ControlServer(app)
        }

        @JvmStatic
        fun get(): ControlServer = instance!!
    }
}
