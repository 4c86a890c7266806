/*
 * Groups a shape group's child contents under one optional animatable transform so they draw,
 * measure and form a path as a unit. The public constructor turns each shape model into content,
 * skipping null results, and uses the first model that is AnimatableValues as the transform. The
 * other constructor wires that transform's animations to the layer and lets each ListModifier
 * child rewrite the content list. Drawing, bounds and path building walk children from last to
 * first and reuse the matrix, path and rect fields as scratch space, so each call overwrites what
 * the previous one left there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup
implements DrawableContent,
PathContent,
BaseKeyframeAnimation.AnimationListener,
KeyPathElement {
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final String name;
    private final LottieDrawable drawable;
    private final boolean hidden;
    private final List<Content> contents;
    private List<PathContent> drawableChildren;
    private AnimatableTransform transform;

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeGroup shapeGroup) {
        this(lottieDrawable, baseLayer, shapeGroup.getName(), shapeGroup.isHidden(), ContentGroup.createContents(lottieDrawable, baseLayer, shapeGroup.getShapes()), ContentGroup.findTransform(shapeGroup.getShapes()));
    }

    /**
     * Models whose toContent returns null are left out, so the result can be shorter than the
     * model list.
     */
    private static List<Content> createContents(LottieDrawable lottieDrawable, BaseLayer baseLayer, List<ContentModel> list) {
        ArrayList<Content> arrayList = new ArrayList<Content>(list.size());
        for (int i = 0; i < list.size(); ++i) {
            Content content = list.get(i).toContent(lottieDrawable, baseLayer);
            if (content == null) continue;
            arrayList.add(content);
        }
        return arrayList;
    }

    /**
     * Filters contents to PathContent on the first call and caches the result; later calls return
     * that same list without re-filtering.
     */
    List<PathContent> getChildren() {
        Content content;
        if (this.drawableChildren == null) {
            this.drawableChildren = new ArrayList<PathContent>();
            for (int i = 0; i < this.contents.size(); ++i) {
                content = this.contents.get(i);
                if (!(content instanceof PathContent)) continue;
                this.drawableChildren.add((PathContent)content);
            }
        }
        return this.drawableChildren;
    }

    /**
     * Without a transform this returns the shared scratch matrix reset to identity, which draw,
     * getBounds and getPath overwrite on their next call.
     */
    Matrix getTransformMatrix() {
        if (this.transform != null) {
            return this.transform.getMatrix();
        }
        this.matrix.reset();
        return this.matrix;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // The returned Path is the shared path field, so a later getPath call clears and refills
        // what an earlier caller received.
        this.matrix.reset();
        if (this.transform != null) {
            this.matrix.set(this.transform.getMatrix());
        }
        this.path.reset();
        // A hidden group yields an empty path, after the matrix and path have already been reset.
        if (this.hidden) {
            return this.path;
        }
        // Child paths are added from last to first, each mapped through the group's transform.
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Content content = this.contents.get(i);
            if (!(content instanceof PathContent)) continue;
            this.path.addPath(((PathContent)content).getPath(), this.matrix);
        }
        return this.path;
    }

    /**
     * If a transform is given, its animations are added to the layer and this group is registered
     * as its listener. ListModifiers are collected from the end of the list backwards and then
     * applied from the back of that collection. As a result they run in list order: modifiers at
     * indices 1 and 3 are collected as [3, 1] and applied 1 first, then 3. Each modifier receives
     * an iterator positioned at the end of the content list.
     */
    ContentGroup(LottieDrawable lottieDrawable, BaseLayer baseLayer, String name, boolean hidden, List<Content> list, AnimatableValues animatableValues) {
        this.name = name;
        this.drawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = list;
        if (animatableValues != null) {
            this.transform = animatableValues.createAnimatableTransform();
            this.transform.addAnimations(baseLayer);
            this.transform.addListener((BaseKeyframeAnimation.AnimationListener)this);
        }
        ArrayList<ListModifier> arrayList = new ArrayList<ListModifier>();
        for (int i = list.size() - 1; i >= 0; --i) {
            Content content = list.get(i);
            if (!(content instanceof ListModifier)) continue;
            arrayList.add((ListModifier)content);
        }
        for (int i = arrayList.size() - 1; i >= 0; --i) {
            ((ListModifier)arrayList.get(i)).apply(list.listIterator(list.size()));
        }
    }

    /**
     * Only the first AnimatableValues model counts; with none, null is returned and the group
     * draws untransformed.
     */
    static AnimatableValues findTransform(List<ContentModel> list) {
        for (int i = 0; i < list.size(); ++i) {
            ContentModel contentModel = list.get(i);
            if (!(contentModel instanceof AnimatableValues)) continue;
            return (AnimatableValues)contentModel;
        }
        return null;
    }

    @Override
    public void invalidate() {
        this.drawable.invalidateSelf();
    }

    /**
     * Children are processed from last to first. Each child gets, as its preceding list, the outer
     * contents plus the later children already processed, and as its following list the earlier
     * children. With children A, B, C: C gets (outer, [A, B]), B gets (outer + C, [A]), and A gets
     * (outer + C + B, []).
     */
    @Override
    public void setContents(List<Content> list, List<Content> list2) {
        ArrayList<Content> arrayList = new ArrayList<Content>(list.size() + this.contents.size());
        arrayList.addAll(list);
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Content content = this.contents.get(i);
            content.setContents(arrayList, this.contents.subList(0, i));
            arrayList.add(content);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        // Hidden groups draw nothing, so none of their children are drawn.
        if (this.hidden) {
            return;
        }
        // preConcat puts the group's transform on the child side of the parent matrix, so child
        // coordinates pass through the group transform first.
        this.matrix.set(matrix);
        int alpha = parentAlpha;
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
            // Opacity is a percentage from 0 to 100 and counts as 100 when the transform has no
            // opacity value.
            float opacity = this.transform.getOpacity() == null ? 100.0f : (float)this.transform.getOpacity().getValue().intValue();
            // Scales the parent alpha by the opacity percentage. Opacity 50 with parent alpha 255
            // gives 0.5 * 255 / 255 * 255 = 127.5, which the int cast truncates to 127.
            alpha = (int)(opacity / 100.0f * parentAlpha / 255.0f * 255.0f);
        }
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Content content = this.contents.get(i);
            if (!(content instanceof DrawableContent)) continue;
            ((DrawableContent)content).draw(canvas, this.matrix, alpha);
        }
    }

    /**
     * rectF is only grown through union and never cleared here, so the caller supplies the
     * rectangle to expand.
     */
    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        this.matrix.set(matrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
        }
        // The scratch rect is zeroed before children write their bounds into it.
        this.rect.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Content content = this.contents.get(i);
            if (!(content instanceof DrawableContent)) continue;
            ((DrawableContent)content).getBounds(this.rect, this.matrix, applyParents);
            rectF.union(this.rect);
        }
    }

    /**
     * Returns at once unless the key path matches this group's name at the current depth.
     */
    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> list, KeyPath keyPath2) {
        if (!keyPath.matches(this.getName(), depth)) {
            return;
        }
        // A group named "__container" adds no key to the path and never resolves itself, so key
        // paths pass through it to its children.
        String containerName = "__container";
        if (!containerName.equals(this.getName())) {
            keyPath2 = keyPath2.addKey(this.getName());
            if (keyPath.fullyResolvesTo(this.getName(), depth)) {
                list.add(keyPath2.resolve(this));
            }
        }
        // On a partial match, depth advances by the amount the key path reports, and every
        // KeyPathElement child is searched with the extended path.
        if (keyPath.partiallyResolvesTo(this.getName(), depth)) {
            depth += keyPath.incrementDepthBy(this.getName(), depth);
            for (int i = 0; i < this.contents.size(); ++i) {
                Content content = this.contents.get(i);
                if (!(content instanceof KeyPathElement)) continue;
                ((KeyPathElement)content).resolveKeyPath(keyPath, depth, list, keyPath2);
            }
        }
    }

    /**
     * Only the transform's properties accept callbacks here; without a transform the call does
     * nothing.
     */
    @Override
    public <T> void addValueCallback(T t, LottieValueCallback<T> lottieValueCallback) {
        if (this.transform != null) {
            this.transform.applyValueCallback(t, lottieValueCallback);
        }
    }
}
