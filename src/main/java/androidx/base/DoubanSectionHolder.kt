package androidx.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.tvbox.osc.bean.Movie

/** One Douban list on the "my" page: what to ask for (kind, tag) and the views that show it. */
class DoubanSectionHolder(
    val kind: String,
    val tag: String,
    val adapter: BaseQuickAdapter<Movie.Video, *>,
    val loadingView: View,
    val recyclerView: View,
    val emptyView: View,
)
