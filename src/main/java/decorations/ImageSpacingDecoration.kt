package decorations

import decoration.DpSpacingDecoration

/** The images picked for a review, side by side. */
class ImageSpacingDecoration : DpSpacingDecoration(right = 8f)
