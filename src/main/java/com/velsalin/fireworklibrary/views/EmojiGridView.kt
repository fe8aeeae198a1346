/*
 * A grid that shows each string of its data list as one text cell. Assigning data hands the list
 * to the adapter created in init, which refreshes the grid. The adapter inflates a cell layout
 * only when no recycled view is offered, and it keeps the cell's TextView in a holder stored as
 * the view's tag.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView
import com.velsalin.fireworklibrary.R

class EmojiGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {

    private var gridViewAdapter: GridViewAdapter? = null
    /**
     * Every assignment, null included, replaces the adapter's list and calls notifyDataSetChanged.
     * A null list shows an empty grid because getCount then returns 0.
     */
    var data: ArrayList<String>? = null
        set(value) {
            field = value
            gridViewAdapter?.updateList(field)
        }

    init {
        // data is still null at this point, so the grid starts empty until the property is
        // assigned.
        gridViewAdapter = GridViewAdapter(context, data)
        adapter = gridViewAdapter
    }

    class GridViewAdapter(private val context: Context, private var list: ArrayList<String>?) :
        BaseAdapter() {

        inner class MyHolder {
            //list item 中显示的内容中有一个TextView
            lateinit var textView: TextView
        }

        fun updateList(list: ArrayList<String>?) {
            this.list = list
            notifyDataSetChanged()
        }

        //返回总的项的数量
        override fun getCount(): Int {
            return list?.size ?: 0
        }

        //返回项 position指定
        override fun getItem(position: Int): Any? {
            // The position must be below getCount. With a null list this returns null instead of
            // throwing.
            return list?.get(position)
        }

        //返回项 Id
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        //返回具体的某一个项View(item view)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: MyHolder
            // Starts as the offered recycled view and is replaced by a freshly inflated layout
            // when there is none.
            var view = convertView

            if (convertView == null)  //每个item被滑动进视图的时候，getView均会执行
            {
                //定义一个Holder暂存这个View，也就是我们要传出的listitem
                holder = MyHolder()
                //将布局xml转化为View，之后进行操作
                view = LayoutInflater.from(context).inflate(R.layout.fw_emoji_grid_item, null)
                //获取界面对应的TextView
                holder.textView = view!!.findViewById(R.id.tv_emoji)
                // Keeping the holder in the tag lets later calls with this recycled view skip
                // findViewById.
                view.tag = holder
            } else  //滑动以后进入可展示界面时,视图存在则直接赋值
            {
                holder = convertView.tag as MyHolder
            }
            //设置文字
            holder.textView.text = list?.get(position)
            //返回的即为主要布局
            return view!!
        }
    }
}
