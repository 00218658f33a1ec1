package com.github.tvbox.osc.viewmodel

import com.github.tvbox.osc.bean.AbsSortXml
import com.github.tvbox.osc.bean.MovieSort
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.xml.sax.InputSource

/**
 * The categories of a type 0 (XML API) source: each <ty id="..">name</ty> of its <class> element. Null when the
 * answer is not XML.
 */
internal fun parseSortXml(xml: String?): AbsSortXml? {
    return try {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml ?: "")))
        val tys = doc.getElementsByTagName("ty")
        val sort = AbsSortXml()
        sort.classes = MovieSort().apply {
            sortList = (0 until tys.length).map { val e = tys.item(it) as Element; MovieSort.SortData(e.getAttribute("id"), e.textContent) }.toMutableList()
        }
        sort
    } catch (e: Exception) {
        null
    }
}
