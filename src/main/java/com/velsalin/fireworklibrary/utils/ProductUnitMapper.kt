/*
 * Converts unit DTOs into ProductUnit objects and flattens each unit's option list into a
 * name-to-value map. ProductMapper later looks options up by name in that map to build its variant
 * index. mapList maps the units in input order.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.livestream.api.model.ProductUnitDto
import com.velsalin.fireworklibrary.livestream.api.model.UnitOptionDto

class ProductUnitMapper : Mapper<ProductUnitDto, ProductUnit>,
    ListMapper<ProductUnitDto, ProductUnit> {
    /**
     * If two options share a name, the later value overwrites the earlier one, so only one value
     * per name survives.
     */
    fun toOptionMap(unitOptions: List<UnitOptionDto>): HashMap<String, String> {
        val optionMap = HashMap<String, String>()

        unitOptions.forEach { unitOption ->
            optionMap[unitOption.name] = unitOption.value
        }

        return optionMap
    }

    override fun map(input: ProductUnitDto): ProductUnit {
        // The numeric price is converted to a Double, while the preformatted price string is kept
        // unchanged for display.
        return ProductUnit(
            id = input.unitId,
            extId = input.unitExtId,
            name = input.unitName,
            price = input.unitPrice.toDouble(),
            priceLiteral = input.unitPriceString,
            position = input.unitPosition,
            url = input.unitUrl,
            optionMap = toOptionMap(input.unitOptions)
        )
    }

    override fun mapList(input: List<ProductUnitDto>): List<ProductUnit> {
        val outList = ArrayList<ProductUnit>(input.size)

        input.forEach { dto ->
            outList.add(map(dto))
        }

        return outList
    }
}
