package unnamed;

/**
 * Builder that merges another message of the same type through {@link #mergeFromMessage}.
 */
public abstract class AbstractMessageBuilder<
  MessageType extends AbstractMessage<MessageType, BuilderType>,
  BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
      implements MessageLiteBuilder
{
  /**
   * @return this builder
   * @throws IllegalArgumentException if {@code other} is not of this builder's message type
   */
  @Override
  public final MessageLiteBuilder mergeFrom2(final MessageLite other)
  {
    // Only the default instance's class or its subclasses pass. Any other message type fails here,
    // before the cast.
    if(!getDefaultInstance().getClass().isInstance(other))
	{
      throw new IllegalArgumentException(
        "mergeFrom(MessageLite) can only merge messages of the same type.");
    }

	// Unchecked cast; the isInstance test above is what keeps it valid.
	MessageType mesLite = (MessageType) other;
    mergeFromMessage(mesLite);
    return this;
  }

  /**
   * Subclasses copy the other message's fields into this builder.
   */
  protected abstract BuilderType mergeFromMessage(MessageType mesLite);
}
