/*
 * Builds a Product from its DTO by first mapping the units, then indexing those mapped units by
 * their option values, and mapping the images. The index and the value sets let a caller find the
 * unit that matches a chosen set of options, and list the choices available for each option.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.livestream.api.model.ProductDto

class ProductMapper(private val imageMapper: ProductImageMapper, private val unitMapper: ProductUnitMapper) : Mapper<ProductDto, Product>, ListMapper<ProductDto, Product> {
    /**
     * Returns the position of each unit keyed by its concatenated option values,
     * and the set of values seen for each option name.
     */
    fun buildVariantIndex(
        options: List<String>,
        units: List<ProductUnit>
    ): Pair<HashMap<String, Int>, HashMap<String, HashSet<String>>> {
        val variantMap = HashMap<String, HashSet<String>>()
        val index = HashMap<String, Int>()
        // Example: with options ["Color","Size"] and a unit whose optionMap is {Color: Red, Size:
        // M}, the key is "RedM", index["RedM"] is that unit's position, and "Red" and "M" join the
        // Color and Size sets. Values are appended in the order of the options list, not the
        // unit's own map. If two units produce the same key, the later position overwrites the
        // earlier one.
        units.forEachIndexed { i, unit ->
            val buffer = StringBuffer()
            options.forEach { optionName ->
                unit.optionMap?.let { optionMap ->
                    optionMap[optionName]?.let { optionValue ->
                        buffer.append(optionValue)
                        val optionValues =
                            variantMap[optionName] ?: HashSet<String>()
                        optionValues.add(optionValue)
                        // This write-back is needed the first time an option name is seen, because
                        // the new set exists only locally until then.
                        variantMap[optionName] = optionValues

                    }
                }
            }

            index[buffer.toString()] = i
        }

        return Pair(index, variantMap)
    }

    override fun map(input: ProductDto): Product {
        val units = unitMapper.mapList(input.productUnits)

        // The index positions refer to this mapped units list, so it must be the same list stored
        // in the Product.
        val (index, variantMap) = buildVariantIndex(input.productOptions, units)

        // A null description is stored as an empty string; all other fields are copied or mapped
        // from the DTO.
        return Product(
            id = input.id,
            extId = input.extId,
            name = input.name,
            description = input.description ?: "",
            options = input.productOptions,
            productUnits = units,
            images = imageMapper.mapList(input.productImages),
            unitsMap = index,
            optionsMap = variantMap
        )
    }

    override fun mapList(input: List<ProductDto>): List<Product> {
        val outList = ArrayList<Product>(input.size)

        input.forEach { dto ->
            outList.add(map(dto))
        }

        return outList
    }
}
