/*
 * Holds one Feedback or a list of them; each Feedback carries an id, content, a date and icon
 * strings.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

class FindFeedEnts {
    var feedback: Feedback? = null
    var feedbackList: List<Feedback>? = null

    class Feedback {
        var id: Long? = null
        var content: String? = null
        var createDate: String? = null
        var icons: List<String>? = null
    }
}
