/*
 * Forwards messages whose what is 0 to the owner's onHandlerMessage and ignores every other code;
 * the no-argument Handler constructor binds it to the creating thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final MessageHandlerHost owner;

    MessageHandler(MessageHandlerHost owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.onHandlerMessage();
        }
    }
}
