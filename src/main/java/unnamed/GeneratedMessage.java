/*
 * Abstract generic base that implements MessageLite, parameterised by its own message type and
 * matching builder type.
 */
package unnamed;

public abstract class GeneratedMessage<MessageType extends GeneratedMessage<MessageType, BuilderType>,
    BuilderType extends MessageBuilder<MessageType, BuilderType>>
    implements MessageLite {

  protected int memoizedHashCode = 0;

  private static boolean memoizedInitialized = false;

}
