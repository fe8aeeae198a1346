/*
 * Copies image DTO fields into ProductImage objects one to one. mapList keeps the input order and
 * sizes its list up front, and ProductMapper uses it to fill a product's images.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.ProductImage
import com.velsalin.fireworklibrary.livestream.api.model.ProductImageDto

class ProductImageMapper : Mapper<ProductImageDto, ProductImage>,
    ListMapper<ProductImageDto, ProductImage> {

    override fun map(input: ProductImageDto): ProductImage {
        return ProductImage(input.imageId, input.imageExtId, input.imageSource)
    }

    override fun mapList(input: List<ProductImageDto>): List<ProductImage> {
        val outList = ArrayList<ProductImage>(input.size)
        input.forEach { dto ->
            outList.add(map(dto))
        }

        return outList
    }
}
