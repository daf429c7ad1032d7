/*
 * Plain RecyclerView view holder that adds nothing to the base class.
 */
package app.exposure.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExposureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
