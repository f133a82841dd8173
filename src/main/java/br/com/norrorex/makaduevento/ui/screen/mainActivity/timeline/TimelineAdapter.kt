/*
 * Holds the timeline's posts and binds each one to an item_post row with the user name, the text,
 * a pluralised like count and a like/unlike button. setPosts cuts the list back to the page's
 * start and appends the page. A button tap calls the repository, changes the post's count and flag
 * in place, and rebinds only that row.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.PostDTO
import br.com.norrorex.makaduevento.data.repository.timeline.ITimelineRepository

/**
 * Posts with their like button: a tap likes or unlikes through the repository and the count
 * follows.
 */
class TimelineAdapter(val timelineRepository: ITimelineRepository) : RecyclerView.Adapter<TimelineAdapter.PostViewHolder>() {

    /**
     * This is the adapter's only data. setPosts changes it, and like taps change the PostDTO
     * objects inside it.
     */
    val posts: MutableList<PostDTO> = ArrayList()

    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Posts from skip on are replaced by the page, so the first page replaces the whole list.
     */
    fun setPosts(page: List<PostDTO>, skip: Int) {
        // This trims from the end until exactly skip posts remain, and leaves a shorter list
        // alone. With 40 posts and skip 20, 20 are removed and the page is appended at index 20.
        // With 10 posts and skip 20, nothing is removed and the page lands at index 10.
        while (posts.size > skip) posts.removeAt(posts.size - 1)
        posts.addAll(page)
        // A full refresh, because the call may both remove and add rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post, parent, false))

    override fun getItemCount() = posts.size

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val post = posts[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_post_user_name).text = post.userNamePosted
        itemView.findViewById<TextView>(R.id.tv_post_text).text = post.text
        // likeCount picks the plural form and is also formatted into it, so 1 and 5 can read
        // differently.
        itemView.findViewById<TextView>(R.id.tv_post_like_count).text =
            itemView.resources.getQuantityString(R.plurals.str_post_likes, post.likeCount, post.likeCount)
        val likeButton = itemView.findViewById<Button>(R.id.btn_post_like)
        likeButton.setText(if (post.liked) R.string.str_post_unlike else R.string.str_post_like)
        likeButton.setOnClickListener {
            // The call is made before the local state flips, and the count below changes without
            // waiting for the repository.
            if (post.liked) timelineRepository.unlike(post.id) else timelineRepository.like(post.id)
            // This must run before liked flips, because the sign depends on the old value. A liked
            // post with 5 likes goes to 4, then becomes unliked.
            post.likeCount += if (post.liked) -1 else 1
            post.liked = !post.liked
            // The position is read at tap time, not the bound one, because the row may have moved
            // since binding.
            notifyItemChanged(holder.adapterPosition)
        }
    }
}
