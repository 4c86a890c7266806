/*
 * Callback that edits a list of animation content items through its list iterator.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

interface ListModifier {
  void apply(ListIterator<Content> iterator);
}
