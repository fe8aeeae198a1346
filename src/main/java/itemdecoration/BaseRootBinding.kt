package itemdecoration

import decoration.DpSpacingDecoration

/** The product's description sections, one under another. */
class BaseRootBinding : DpSpacingDecoration(bottom = 8f)
