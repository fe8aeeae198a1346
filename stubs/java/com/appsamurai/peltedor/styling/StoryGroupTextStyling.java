// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor.styling;

public class StoryGroupTextStyling {
    @Override
    public boolean equals(Object other) { return other instanceof StoryGroupTextStyling; }

    @Override
    public int hashCode() { return 1; }
}
