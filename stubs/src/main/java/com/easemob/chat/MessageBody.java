// Stand-in for the chat cloud SDK's message body (com.easemob.chat.MessageBody): the content of an EMMessage.
package com.easemob.chat;

public abstract class MessageBody {
}
