package com.example.administrator.gongxiang1.fragment.httpEnty

class FindFeedEnts
