/*
 * Builds a request whose target comes from the given target with its entries set to an empty set,
 * and adds fluent with-methods that return this builder type.
 */
package unnamed;

import java.util.Collections;

public class ChainedRequestBuilder extends BaseRequest.Builder {
  /**
   * Construct a new chained request builder.
   */
  protected ChainedRequestBuilder(
      final RequestClient requestClient, final RequestTarget requestTargetBuilder, final String method,
      final String options, final RequestCallback callback, final boolean forceMediaTypeHeaders) {
    // The target builder is created and built before the superclass constructor runs, which is why
    // createTargetBuilder has to be static.
    super(
        requestClient, method, options,
        createTargetBuilder(requestTargetBuilder).build(),
        callback
    );
  }

  private static TargetRequestBuilder createTargetBuilder(final RequestTarget requestBuilder) {
    final TargetRequestBuilder targetRequestBuilder = new TargetRequestBuilder(requestBuilder);
    targetRequestBuilder.setEntries(Collections.emptySet());
    return targetRequestBuilder;
  }

  /**
   * Both setter names end in super.setTitle or super.setSubtitle and return this builder; the
   * with-methods call super explicitly, so these overrides do not recurse into each other.
   */
  @Override
  public BaseRequest.Builder setTitle(final String title) {
    return withTitle(title);
  }

  public ChainedRequestBuilder withPolicy(final Policy policy) {
    super.setPolicy(policy);
    return this;
  }

  public ChainedRequestBuilder withTitle(final String title) {
    super.setTitle(title);
    return this;
  }

  public ChainedRequestBuilder withSubtitle(final String subtitle) {
    super.setSubtitle(subtitle);
    return this;
  }

  @Override
  public BaseRequest.Builder setSubtitle(final String subtitle) {
    return withSubtitle(subtitle);
  }
}
