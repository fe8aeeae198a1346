/*
 * Copies the id, livestream id and URL of a replay DTO into a Replay.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.livestream.api.model.ReplayDto
import com.velsalin.fireworklibrary.livestream.data.model.Replay

class ReplayMapper : Mapper<ReplayDto, Replay> {

    override fun map(input: ReplayDto): Replay {
        return Replay(input.id, input.livestreamId, input.url)
    }
}
