/*
 * Chat screen with a back arrow; it reads only the name extra and shows it in the header label.
 */
package br.com.norrorex.makaduevento.ui.screen.chat

import android.os.Bundle
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.utils.keyUserNameChat

/**
 * Opens a chat with the user of "userIdChat", named by "userNameChat".
 */
class ChatActivity : BaseActivity() {

    override fun activityName(): String = ChatActivity::class.java.simpleName

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        setActionBarBackArrow()
        // getStringExtra gives null when the extra is missing, which leaves the label empty.
        findViewById<TextView>(R.id.tv_chat_user_name).text = intent.getStringExtra(keyUserNameChat)
    }
}
