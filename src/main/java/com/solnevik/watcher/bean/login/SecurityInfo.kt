/*
 * Carries a phone number and a carrier operator code, plus display and privacy fields that are set
 * after construction. It also turns the operator code into a localized carrier name.
 */
package com.solnevik.watcher.bean.login

import com.solnevik.watcher.App
import com.solnevik.watcher.R

data class SecurityInfo(
    val number: String = "",
    var operatorType: String = ""
) {
    var gyuid: String? = null

    var operatorTypeStr = ""
    var privacyUrl = ""
    var privacyName = ""

    // Operator codes "1" / "2" / "3"
    fun getOperatorTypeString(): String {
        // Resolves the name through the app-wide context. Any code other than "1", "2" or "3"
        // gives an empty string, so "CMCC" gives "" here.
        return App.getContext().let {
            when (operatorType) {
                "1" -> it.getString(R.string.mobile)
                "2" -> it.getString(R.string.unicorn)
                "3" -> it.getString(R.string.telecom)
                else -> ""
            }
        }
    }

    // Operator codes as reported by Mob ("CMCC" / "CUCC" / "CTCC")
    fun getOperatorTypeStringMob(): String {
        // Uses the same mapping for the letter codes, so a numeric code such as "1" gives "" here.
        return App.getContext().let {
            when (operatorType) {
                "CMCC" -> it.getString(R.string.mobile)
                "CUCC" -> it.getString(R.string.unicorn)
                "CTCC" -> it.getString(R.string.telecom)
                else -> ""
            }
        }
    }

    /**
     * A data class would otherwise print only number and operatorType, its constructor properties.
     */
    override fun toString(): String {
        return "SecurityInfo(number='$number', operatorType='$operatorType', gyuid=$gyuid, operatorTypeStr='$operatorTypeStr', privacyUrl='$privacyUrl', privacyName='$privacyName')"
    }
}
