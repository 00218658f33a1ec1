package androidx.base

import com.yanzhenjie.andserver.framework.handler.MappingAdapter
import com.yanzhenjie.andserver.framework.handler.RequestHandler
import com.yanzhenjie.andserver.framework.mapping.Mapping

/** The AndServer adapter of the remote-control controller (RouteHost): its mappings in order. */
class RouteAdapter : MappingAdapter() {
    @JvmField
    var mappings: LinkedHashMap<Mapping, RequestHandler> = LinkedHashMap()

    override fun getMappingMap(): Map<Mapping, RequestHandler> = mappings

    override fun getHost(): Any = (mappings.values.firstOrNull() as? RouteHandler)?.host ?: this
}
