/*
 * Answers a remote-control request by the route's id: id 0 hands the request path to the host's
 * index and wraps the returned body, and any other id passes the "url" query parameter to
 * updateUrl and sends back its status text.
 */
package androidx.base

import com.yanzhenjie.andserver.framework.body.StringBody
import com.yanzhenjie.andserver.framework.handler.MappingHandler
import com.yanzhenjie.andserver.framework.mapping.Addition
import com.yanzhenjie.andserver.framework.mapping.Mapping
import com.yanzhenjie.andserver.framework.view.BodyView
import com.yanzhenjie.andserver.framework.view.View
import com.yanzhenjie.andserver.http.HttpRequest
import com.yanzhenjie.andserver.http.HttpResponse

/** The handlers of RouteHost's routes: id 0 the page and the version, id 1 updateUrl. */
class RouteHandler(@JvmField var host: RouteHost, mapping: Mapping, private val id: Int) :
    MappingHandler(host, mapping, Addition(), null) {
    override fun onHandle(request: HttpRequest, response: HttpResponse): View = BodyView(
        if (id == 0) host.index(request.path) else StringBody(host.updateUrl(request.getParameter("url")))
    )
}
