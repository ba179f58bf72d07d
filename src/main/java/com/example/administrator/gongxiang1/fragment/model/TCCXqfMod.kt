/*
 * Declares TCCXqfMod as a BasefCon.IModel implementation with no members of its own.
 */
package com.example.administrator.gongxiang1.fragment.model

import com.example.administrator.gongxiang1.fragment.contract.BasefCon

class TCCXqfMod:BasefCon.IModel {
}
