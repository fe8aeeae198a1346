package peltedor.data

/** How a group icon is animated in the list, chosen by the response's "sg_anim" meta value. */
enum class AnimationType { Default, BorderRotation, Pulse }
