package peltedor.data;

import com.appsamurai.peltedor.StoryComponent;

/**
 * A layer of a story (text, image, button, swipe action ...). Each kind is read from its own
 * layer_data entry and reports itself to the listener as a StoryComponent.
 */
public abstract class PeltedorLayer {
    public PeltedorLayer() {
    }

    /**
     * Used by the deserializing constructors; the presence bits are checked by the subclass.
     */
    public PeltedorLayer(int seen) {
    }

    public abstract StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem);

    /**
     * Called when the repository's groups or user template data change. Template layers (those
     * marked with a placeholder) keep the values they were decoded with: the user template data
     * is only substituted into the response text, by PeltedorRepository.parseStoryGroups.
     */
    public static void notifyChanged(PeltedorRepository repository) {
    }
}
