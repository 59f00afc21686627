package com.jalnedor.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalnedor.common.viewbind.viewBinding

/**
 * A list adapter whose rows are the view binding VB, inflated from the subclass's type argument;
 * subclasses fill a row in [bindData].
 */
abstract class BaseBindingRecyclerAdapter<T, VB : ViewBinding?>(
    val context: Context?,
    list: ArrayList<T>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows' items; the list the caller passed is kept and changed in place. */
    val dataList: ArrayList<T> = list ?: ArrayList()

    val mItems: ArrayList<T>
        get() = dataList

    fun getItemList(): ArrayList<T> = dataList

    abstract fun bindData(binding: VB, data: T, position: Int)

    /** Shows [list] in place of the current items. */
    fun refreshData(list: List<T>?) {
        if (list !== dataList) {
            dataList.clear()
            if (list != null) dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun updateList(list: List<T>?) = refreshData(list)

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHBinding =
        VHBinding(viewBinding<ViewBinding>(LayoutInflater.from(parent.context), parent))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindData((holder as VHBinding).viewBinding as VB, dataList[position], position)
    }
}
